/*
 * Base class for route services. router() jumps straight to the target page through
 * RouterUtils.applyRouter when the page info has an empty condition. Otherwise it hands off to
 * executePreTask, passing a listener whose finish() performs the same jump later. Subclasses
 * override executePreTask for steps such as login that must happen before navigation.
 */
package com.solvino.market.appcommon.router;

import android.content.Context;
import android.text.TextUtils;

/**
 * <p>
 * des 路由服务 定义预跳转任务 用户如需在跳转前增加一些操作比如登录 则可以写预跳转任务操作
 */
public abstract class ARouterService {

    /**
     * Callback a pre-task invokes once its work is done, so the deferred jump can run.
     */
    public interface OnExecuteTaskListener {
        void finish();
    }

    protected Context mContext;

    public ARouterService(Context context) {
        mContext = context;
    }

    protected RouterResult applyRouter(RouterURL routerURL, RouterPageInfo pageInfo) {
        return RouterUtils.applyRouter(mContext, routerURL, pageInfo);
    }

    /**
     * The default pre-task never calls the listener and returns a result whose message reports
     * failure. A conditional route on a service that does not override this therefore reports
     * failure and never navigates.
     */
    protected RouterResult executePreTask(RouterURL routerURL, RouterPageInfo pageInfo, OnExecuteTaskListener listener) {
        RouterResult routerResult = new RouterResult();
        routerResult.message = "execute pre task fail";
        return routerResult;
    }

    public RouterResult router(final RouterURL routerURL, final RouterPageInfo pageInfo) {
        if (TextUtils.isEmpty(pageInfo.condition)) {
            return applyRouter(routerURL, pageInfo);
        } else {
            // The caller receives the pre-task's own result; the RouterResult from the later
            // applyRouter inside finish() is not passed back.
            return executePreTask(routerURL, pageInfo, new OnExecuteTaskListener() {

                @Override
                public void finish() {
                    applyRouter(routerURL, pageInfo);
                }
            });
        }
    }

}
