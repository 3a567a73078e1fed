/*
 * Builds the four bottom-tab entries, pairing title i with selected icon i and unselected icon i.
 */
package com.dorlebex.pengcheng.utils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.bean.TabEntity;

import java.util.ArrayList;

public class TabLayoutHelp {

    public static int[]mIconUnselectIds={
            R.mipmap.icon_home_normal,R.mipmap.icon_work_normal,
            R.mipmap.icon_msg_normal,R.mipmap.icon_my_normal};
    public static int[]mIconSelectIds={
            R.mipmap.icon_home_selected,R.mipmap.icon_work_selected,
            R.mipmap.icon_msg_selected,R.mipmap.icon_my_selected};
    public final static String[] mTitles = {
            "首页", "全职招聘", "消息", "我的"
    };
    /**
     * Loops over mTitles, so each icon array must have at least as many entries or indexing throws
     * ArrayIndexOutOfBoundsException; a new list is returned on each call.
     */
    public static ArrayList<CustomTabEntity> getTabEntitys(){
        ArrayList<CustomTabEntity>mTabEntities=new ArrayList<>();
        for(int i=0;i<mTitles.length;i++){
            mTabEntities.add(new TabEntity(mTitles[i],mIconSelectIds[i],mIconUnselectIds[i]));
        }
        return mTabEntities;
    }
}
