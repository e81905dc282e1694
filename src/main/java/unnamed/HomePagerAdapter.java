package unnamed;

import net.dordaren.expenderclient.HomeActivity;
import net.dordaren.expenderclient.MyRewardActivty;

public class HomePagerAdapter extends FragmentPagerBase {

    public HomePagerAdapter(PageHost host) {
        super(host);
    }

    @Override
    public BaseFragment createFragment(int position)
    {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeActivity();
                break;
            case 1:
                fragment = new MyRewardActivty();
                break;
            case 2:
                fragment=new ReferenceListFragment();
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 3;
    }

}
