package unnamed;

public abstract class PageHost  {
    public abstract BaseFragment getFragment(String fragmentName);
    public abstract boolean isReady();
    public abstract ConnectionSource getConnectionSource();
}
