/*
 * Maps a tab position to its fragment. The home and course fragments are created lazily on first
 * request, and later calls for the same position return that same instance.
 */
package com.calvenix.minsheng.ui.fragment;

 public class MainFragmentFactory  {
     private HomeFragment homeFragment;
     private MyCourseFragment myCourseFragment;

     private  HomeFragment getHomeFragment(){
         if(homeFragment == null){
             homeFragment = HomeFragment.newInstance();
         }
           return homeFragment;
     }

     private  MyCourseFragment getMyCourseFragment(){
         if(myCourseFragment == null){
             myCourseFragment = MyCourseFragment.newInstance();
         }
         return myCourseFragment;
     }

    /**
     * Position 0 gives the home fragment and 1 the course fragment; any other position returns
     * null, so callers must handle that case.
     */
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = getHomeFragment();
                break;
            case 1:
                fragment = getMyCourseFragment();
                break;
            default:
                break;
        }
        return fragment;
    }
}
