/*
 * Base RxJava observer for HTTP calls that ties a request's lifetime to a loading dialog and turns
 * failures into feedback on a BaseView. The dialog opens when the observer is subscribed and
 * closes on completion or error. The observer registers itself as the dialog's back listener, so
 * pressing back disposes the request. Errors are matched by exception type in a fixed order, and
 * several types pair a message with the view's error screen; subclasses supply onNext.
 */
package com.daltano.ecar.core.http.callback;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.http.exception.AutoLoginException;
import com.daltano.ecar.core.http.exception.NoHttpException;
import com.daltano.ecar.core.http.exception.ParesJsonException;
import com.daltano.ecar.core.http.exception.RealNameException;
import com.daltano.ecar.core.http.exception.ServerException;
import com.daltano.ecar.core.http.exception.VerifyLoginException;
import com.daltano.ecar.utils.LogUtils;
import com.daltano.ecar.widget.LoadingHelper;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class HttpObserver<T> extends DisposableObserver<T> implements LoadingHelper.BackListener {
    private BaseView view;
    private String message;
    private Context context;


    /**
     * Leaves message null, so the loading dialog gets no text from this observer.
     */
    protected HttpObserver(BaseView view, Context context) {
        this.view = view;
        this.context = context;
    }

    protected HttpObserver(Context context, BaseView view, String message) {
        this.view = view;
        this.context = context;
        this.message = message;
    }

    // shows the loading dialog when the request starts
    @Override
    protected void onStart() {
        // Passing this as the back listener is what lets onBack cancel the subscription while the
        // dialog is showing.
        LoadingHelper.showLoading(context, message, this);
    }

    @Override
    public void onComplete() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed before the view check so the dialog closes even when no view was given.
        LoadingHelper.dismissLoading();
        // With a null view every error is dropped silently, including the final logging branch.
        if (view != null) {
            if (e instanceof ServerException) {
                view.showMessage(e.getMessage());
            } else if (e instanceof NoHttpException) {
                view.showMessage("请检查网络设置");
                view.showErrorView();
            } else if (e instanceof ParesJsonException) {
                try {
                    // The exception message is parsed as a JSON object and its response_message
                    // field is shown; a message that is not a JSON object, or lacks that field,
                    // throws JSONException and only prints a stack trace.
                    String message = (String) new JSONObject(e.getMessage()).get("response_message");
                    view.showMessage(message);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else if (e instanceof VerifyLoginException) {
                // login and real-name errors show no message here
            } else if (e instanceof AutoLoginException) {
            }  else if (e instanceof RealNameException) {
            } else if (e instanceof JsonSyntaxException) {
                Log.e("json", e.toString());
                view.showMessage("json数据格式错误");
            } else if (e instanceof MalformedURLException) {
                view.showMessage("URL格式错误");
            } else if (e instanceof UnknownHostException) {
                // 域名解析出错
                view.showMessage("不能解析服务器地址");
            } else if (e instanceof SocketTimeoutException) {
                view.showMessage("网络不给力");
                view.showErrorView();
            } else if (e instanceof ConnectException) {
                view.showMessage("连接失败");
                view.showErrorView();
            } else if (e instanceof HttpException) {
                LogUtils.error("json", e.toString());
                view.showMessage("非常抱歉，您已经进入没有网络的次异元~");
                view.showErrorView();
            } else {
                // Any other throwable is only logged, and the user sees no message.
                LogUtils.errorWithThrowable("tag", "error", e);
            }
        }
    }

    /**
     * 用户点击返回的处理
     */
    @Override
    public void onBack() {
        // The isDisposed check keeps repeated back presses from showing the error view more than
        // once for the same request.
        if (!isDisposed()) {
            dispose();
            if (view != null) {
                view.showErrorView();
            }
        }
    }
}
