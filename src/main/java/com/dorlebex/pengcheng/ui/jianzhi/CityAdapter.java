/*
 * Binds each CityBean in a list to one row, showing its city field followed by 市.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {


    public CityAdapter(int layoutResId, List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        // Appends 市 to the stored value, so 北京 shows as 北京市.
        helper.setText(R.id.city_name_tv, item.city+"市");
    }

}
