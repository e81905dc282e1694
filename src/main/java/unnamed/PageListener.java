package unnamed;

import android.support.v4.view.ViewPager;

public interface PageListener extends ViewPager.OnPageChangeListener {
}
