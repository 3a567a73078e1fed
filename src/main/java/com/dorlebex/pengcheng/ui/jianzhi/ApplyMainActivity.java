/*
 * Hosts a four-tab pager for the user's sign-ups, with tab titles taken from a list of strings.
 * The first tab shows ApplyListFragment and the other three show ApplyEmptyFragment, and
 * createTitle hands each string back unchanged as its label.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.base.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名
 */
public class ApplyMainActivity extends BaseActivity {

  
    private TabLayout my_tab;
    private ViewPager my_viewpager;


    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyMainActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {


        initFindViewById();

    }

    private void initFindViewById() {
        my_tab = findViewById(R.id.my_tab);
        my_viewpager = findViewById(R.id.my_viewpager);
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("待面试");
        title.add("已录取");
        title.add("待评价");
        BasePagerAdapter<String, Fragment> pagerAdapter = new BasePagerAdapter<String, Fragment>(getSupportFragmentManager(), new BasePagerAdapter.PagerFragCreator<String, Fragment>() {
            @Override
            public Fragment createFragment(String title, int position) {
                // The choice depends on position alone, so the title argument is not used;
                // position 0 is 全部, and positions 1 to 3 get the empty page.
                if (position==0){
                    return ApplyListFragment.newInstance();
                }else {
                    return ApplyEmptyFragment.newInstance();
                }
              
            }

            @Override
            public String createTitle(String s) {
                return s;
            }


        });
        // The data is set before the adapter is attached, so setupWithViewPager finds all four
        // titles when it builds the tabs.
        pagerAdapter.setData(title);
        my_viewpager.setAdapter(pagerAdapter);
        my_tab.setupWithViewPager(my_viewpager);
        // ViewPager keeps this many pages on each side of the current one; a limit of 4 covers all
        // three neighbours, so every tab's page stays loaded while switching.
        my_viewpager.setOffscreenPageLimit(title.size());//预加载

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_main;
    }


}
