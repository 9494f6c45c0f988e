/*
 * Supplies a single-column wheel of technicians, and the second and third columns return null.
 */
package com.dormelia.module.customer;

import com.zalnetec.wheelwidget.BaseWheelController;
import com.dormelia.module.technicist.bean.TechnicistListBean;

import java.util.ArrayList;
import java.util.List;

public class StaffWheelController extends BaseWheelController<TechnicistListBean> {

    private List<TechnicistListBean> mTechList;

    @Override
    public List<TechnicistListBean> getItems1() {
        mTechList = new ArrayList<>();
        return mTechList;
    }

    @Override
    public List getItems2() {
        return null;
    }

    @Override
    public List getItems3() {
        return null;
    }

    /**
     * Reads the first column's selected index from the list made by getItems1, so getItems1 must
     * have run before this call.
     */
    public TechnicistListBean getChecked(){
        int i = getCurrentValues()[0];
        return mTechList.get(i);
    }
}
