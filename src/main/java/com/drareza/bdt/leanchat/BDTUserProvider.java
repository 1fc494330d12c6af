/*
 * Supplies user profiles to the LeanCloud ChatKit. The ids passed in are filtered, then looked up
 * through the user service on an IO thread. The returned accounts are turned into chat users on
 * the main thread and handed to the callback. One shared instance is created lazily, and the
 * private constructor means callers go through getInstance.
 */
package com.drareza.bdt.leanchat;

import android.text.TextUtils;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import com.base.library.model.HttpResult;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BDTUserProvider implements LCChatProfileProvider {

  /**
   * Null until the first getInstance call, then reused by every later call.
   */
  private static BDTUserProvider customUserProvider;

  /**
   * Synchronized so two threads calling at once cannot both see null and build two instances.
   */
  public static synchronized BDTUserProvider getInstance() {
    if (null == customUserProvider) {
      customUserProvider = new BDTUserProvider();
    }
    return customUserProvider;
  }

  private BDTUserProvider() {
  }

  @Override
  public void fetchProfiles(List<String> list, final LCChatProfilesCallBack callBack) {

    // Blank entries and the literal text "null" are dropped; for example ["7", "", "null"] leaves
    // ["7"].
    List<String> idList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      if (!TextUtils.isEmpty(list.get(i)) && !list.get(i).equals("null")) {
        idList.add(list.get(i));
      }
    }
    // With no usable id, no request is sent and the callback is not called.
    if (idList.size() > 0) {
      APIServiceV2.createUserService().users(idList)
              .subscribeOn(Schedulers.io())//请求在新的线程中执行
              .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
              .subscribe(new Subscriber<HttpResult<List<AccountModel>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                  // Transport or parsing failures reach the callback with a null list and the
                  // cause wrapped in a new Exception.
                  callBack.done(null, new Exception(e));
                }

                // Results are delivered on the main thread; a code of 200 delivers the profiles,
                // any other code or an error reaches the callback as an exception.
                @Override
                public void onNext(HttpResult<List<AccountModel>> resultPoint) {
                  if (resultPoint.getCode() == 200) {
                    List<LCChatKitUser> lcChatKitUserList = new ArrayList<>();
                    for (AccountModel userModel : resultPoint.getData()) {
                      // Concatenating with "" turns a null id or avatar into the text "null"; the
                      // avatar comes from getAvatar's fallback rules.
                      LCChatKitUser chatKitUser = new LCChatKitUser("" + userModel.realmGet$id(), userModel.realmGet$nickname(), "" + userModel.getAvatar());
                      lcChatKitUserList.add(chatKitUser);
                    }
                    callBack.done(lcChatKitUserList, null);
                  } else {
                    callBack.done(null, new Exception("code " + resultPoint.getCode()));
                  }
                }
              });
    }
  }

  public void fetchUser(String Id) {

  }

}
