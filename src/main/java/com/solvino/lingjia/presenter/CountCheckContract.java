/*
 * Pairs a presenter with a view that receives a page of account records, whether more pages follow
 * and whether it was the first page.
 */
package com.solvino.lingjia.presenter;

import com.solvino.lingjia.data.model.CountCheckDTO;
import com.platform.mvp.BaseContract.BasePresenter;
import com.platform.mvp.BaseContract.PageView;

public class CountCheckContract {


    public interface Presenter extends BasePresenter {
    }

    public interface View extends PageView {
        void showCountCheck(CountCheckDTO countCheckDTO, boolean hasNextPage, boolean isFirstPage);
    }

}
