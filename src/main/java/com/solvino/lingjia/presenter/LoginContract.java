/*
 * Declares empty view and presenter types that LoginPresenter uses only to fit its base class.
 */
package com.solvino.lingjia.presenter;

import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class LoginContract {

    public interface View extends PageView {
    }

    public interface Presenter extends BasePresenter {
    }
}
