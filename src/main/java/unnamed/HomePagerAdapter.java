/*
 * Supplies the three pages of a fragment pager, building a new fragment for each tab position when
 * the pager asks for it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.dordaren.expenderclient.HomeActivity;
import net.dordaren.expenderclient.MyRewardActivty;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;
        // Positions 0, 1 and 2 map to HomeActivity, MyRewardActivty and ReferenceListFragment; any
        // other position matches no case and yields null.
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
