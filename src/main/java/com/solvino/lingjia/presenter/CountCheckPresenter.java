/*
 * Loads pages of account query records and remembers the last filters so that later pages reuse
 * them. loadCountCheckPage stores the filters and then requests the page, while loadCountCheck
 * replays the stored filters with a new page number. The view is called only when data is present,
 * with the has-next flag and a first-page flag.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;

import com.solvino.lingjia.data.api.AccountQueryApi;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.ResponseSubscriber;

public class CountCheckPresenter extends AbstractPresenter<CountCheckContract.View> implements CountCheckContract.Presenter {


    /**
     * These are the last filters used, and loadCountCheck replays them. Until loadCountCheckPage
     * sets them, the time type is "N" and start and end are empty.
     */
    private String timeType = "N";
    private String startTime = "";
    private String endTime = "";

    public CountCheckPresenter(Context context, CountCheckContract.View view) {
        super(context, view);
    }


    //按已记录的条件加载流水
    public void loadCountCheck(String pageNum) {
        // For example, after loadCountCheckPage("1", "N", "", ""), a call to loadCountCheck("2")
        // asks for page 2 with those same filters.
        loadCountCheckPage(pageNum, timeType, startTime, endTime);
    }

    //记录加载流水的各种条件并加载
    public void loadCountCheckPage(final String pageNum, String timeType,String startTime, String endTime) {
        // The filters are stored before the request is sent, so a failed request still changes
        // what loadCountCheck replays.
        this.timeType = timeType;
        this.startTime = startTime;
        this.endTime = endTime;

        AccountQueryApi.AccountQueryLoader.loadAccountQuery(new ResponseSubscriber(this, shouldShowLoading(pageNum)) {
            public void handleResponse(Response<CountCheckDTO> response) {
                super.onNext(response);
                // With null data the view gets no callback at all.
                if (response.data !=null) {
                    // The same shouldShowLoading(pageNum) value drives the subscriber's flag and
                    // is passed as isFirstPage.
                    CountCheckPresenter.this.view.showCountCheck(response.data,response.data.hasNextPage,CountCheckPresenter.this.shouldShowLoading(pageNum));
                }

            }

            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

        }, timeType, startTime, endTime ,pageNum);
    }
}
