package com.solvino.lingjia.data.api;

import com.lanmevio.net.BaseLoader;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.data.model.TradeFlowDO;
import com.solvino.lingjia.data.model.TradeFlowDetailDO;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.util.HashMap;

import retrofit2.b.o;

import rx.d_2;
import rx.j;

public interface TradeApi {

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=trade.query")
    d_2<Response<TradeFlowDO>> requestTradeQuery(@retrofit2.b.d HashMap<String, String> hashMap);

    @retrofit2.b.e
    @o(a = "chant/api/gateway.do?actionName=trade.detail")
    d_2<Response<TradeFlowDetailDO>> requestTradeDetail(@retrofit2.b.d HashMap<String, String> hashMap);


    class TradeLoader extends BaseLoader {

        /**
         * serialNo selects one trade. AccountItemDO carries a field of the same name.
         */
        public static void loadTradeDetail(j subscriber, String serialNo) {
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).put("serialNo", serialNo).build();
            subscribe(subscriber, NetConfig.create(TradeApi.class).requestTradeDetail(reqMaps));
        }

        public static void loadTradeQuery(j subscriber, String transType, int currentPage) {
            // pageNum is put in as a boxed Integer, while the other loaders pass page numbers as
            // strings.
            HashMap<String, String> reqMaps = new ParamsBuilder().put("u", AppPreferences.getLoginId()).put("transType", transType).put("pageNum", Integer.valueOf(currentPage)).build();
            subscribe(subscriber, NetConfig.create(TradeApi.class).requestTradeQuery(reqMaps));
        }

    }
}
