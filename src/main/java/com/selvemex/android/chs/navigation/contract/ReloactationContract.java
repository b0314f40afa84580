/*
 * Declares the MVP contract for loading service categories: the presenter asks the model for a
 * remote _CategoryBean stream and passes each accepted result to the view through
 * setCategoryDatas.
 */
package com.selvemex.android.chs.navigation.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data._CategoryBean;

import rx.Observable;

public interface ReloactationContract {

    /********************************* V ********************************/
    interface View extends BaseView<Presenter> {
        /**
         * Receives only a bean that the presenter has already checked for a success code and a
         * non-null list.
         */
        void setCategoryDatas(_CategoryBean categoryBean);
    }

    /********************************* Presenter ********************************/
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取服务类型
        public abstract void obtainServiceCategory();
    }

    /********************************* Model ********************************/
    interface Model extends BaseModel {
        Observable<_CategoryBean> obtainServiceCategoryRemote();
    }
}
