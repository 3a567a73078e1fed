/*
 * Holds a CityBean as observable data; saveCity posts a new value that observers of getCityBean
 * then receive on the main thread.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlebex.pengcheng.bean.CityBean;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<CityBean> mCityBean = new MutableLiveData<>();


    public MutableLiveData<CityBean> getCityBean() {
        return mCityBean;
    }

    public void saveCity(CityBean bean) {
        mCityBean.postValue(bean);
    }
}
