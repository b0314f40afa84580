/*
 * Declares the MVP contract for loading the goods of one category: the presenter asks the model
 * for a remote SuperiorBean stream and passes each result to the view.
 */
package com.selvemex.android.chs.navigation.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.SuperiorBean;

import rx.Observable;

public interface SuperiorContract {

    /********************************* V ********************************/
    interface View extends BaseView<Presenter> {
        /**
         * Receives the bean unchecked, because the presenter does no filtering on this screen.
         */
        void setCategroyGoods(SuperiorBean superiorBean);
    }

    /********************************* Presenter ********************************/
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void obtainCategroyGoods();
    }

    /********************************* Model ********************************/
    interface Model extends BaseModel {
        Observable<SuperiorBean> obtainCategroyGoodsRemote();
    }
}
