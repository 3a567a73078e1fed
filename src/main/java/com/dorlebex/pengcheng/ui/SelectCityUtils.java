/*
 * Shows a full-screen city picker and broadcasts the chosen city. showDialog builds a tag flow
 * layout from JobDataUtils.getCityList, preselects the index saved in SharedPreferencesUtils and
 * attaches nextStepListener to the OK button. The static mFlowLayout is shared by the bind
 * callback and that listener, so the listener depends on a dialog having been bound first. On
 * confirm, the selected index is saved and a CityEvent for that city is posted on the default
 * EventBus.
 */
package com.dorlebex.pengcheng.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.bean.CityBean;
import com.dorlebex.pengcheng.bean.CityEvent;
import com.dorlebex.pengcheng.job.JobDataUtils;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SelectCityUtils {
    /**
     * Holds the layout of the most recently bound dialog. Each showDialog call overwrites it.
     */
    private static TagFlowLayout mFlowLayout;

    public static void showDialog(final AppCompatActivity activity) {
        int cityPosition = SharedPreferencesUtils.getInstance().getCityPosition();
        FullScreenDialog dialog = FullScreenDialog.show(activity, R.layout.layout_flow_layout_city, new FullScreenDialog.OnBindView() {
            @Override
            public void onBind(FullScreenDialog dialog, View rootView) {
                mFlowLayout = rootView.findViewById(R.id.id_flowlayout);
                TagAdapter adapter = new TagAdapter<CityBean>(JobDataUtils.getCityList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, CityBean contentBean) {
                        // 通过LayoutInflater将xml中定义的布局解析到页面中
                        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_city_choose,
                                mFlowLayout, false);
                        // Each tag shows the city name with the 市 suffix appended.
                        tv.setText(contentBean.city + "市");
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(adapter);
                // Preselects the saved index, so reopening the picker shows the last confirmed
                // city.
                adapter.setSelectedList(cityPosition);
            }
        });
        dialog.setOkButton("确定", nextStepListener).setCancelButton("取消").setTitle("选择城市");
    }

    static OnDialogButtonClickListener nextStepListener =new OnDialogButtonClickListener() {
        @Override
        public boolean onClick(BaseDialog dialog, View v) {
            Set<Integer> selectedList = mFlowLayout.getSelectedList();//这里mFlowLayout是流式布局的TagFlowLayout
            // An empty selection shows a toast and returns true, which in this dialog library
            // keeps the dialog open. Returning false after saving lets it close.
            if (ListUtils.isEmpty(selectedList)) {
                ToastUtils.showCenter("请选择一个城市");
                return true;
            }
            int position = 0;
            // Takes whichever index the set yields first. With a single selection, that is the
            // chosen city.
            for (int pos : selectedList) {
                position = pos;
                break;
            }
            SharedPreferencesUtils.getInstance().saveCityPosition(position);
            // The index is saved before the event is posted, and it points into the same city list
            // the tags were built from.
            CityEvent cityEvent = new CityEvent(JobDataUtils.getCityList().get(position));
            EventBus.getDefault().post(cityEvent);
            return false;
        }
    };
}
