/*
 * Turns the RxJava 1 stream of a Retrofit call into two callbacks. onNext sorts each reply by its
 * code, and onError maps the exception type to a code. The caller therefore only writes onSuccess
 * and onFail.
 */
package szacs.com.common.factory;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

import szacs.com.common.base.BaseResponse;
import szacs.com.common.base.ErrorThrowable;

/**
 * Subscriber for BaseResponse replies. Code 0 hands the payload to onSuccess; a server error code
 * and every stream error (network, timeout, HTTP status, bad JSON) go to onFail, never thrown.
 */
public abstract class TGSubscriber<T> extends Subscriber<BaseResponse<T>> {
    /** Local codes for failures without a server code; HTTP errors use their status. */
    public static final int CODE_NETWORK = -1;
    public static final int CODE_TIMEOUT = -2;
    public static final int CODE_PARSE = -3;
    public static final int CODE_UNKNOWN = -4;

    public abstract void onSuccess(T data);

    public abstract void onFail(ErrorThrowable e);

    @Override
    public void onNext(BaseResponse<T> response) {
        // A null reply is treated as unparsable rather than passed on.
        if (response == null) {
            onFail(new ErrorThrowable(CODE_PARSE, "Empty reply."));
        } else if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            String msg = response.getMsg();
            // Without a message, the text names the code; for example, code 5 gives "Error 5".
            onFail(new ErrorThrowable(response.getCode(), msg != null ? msg : "Error " + response.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        int code;
        if (e instanceof HttpException) {
            // An HTTP status such as 404 is kept as the code; it is positive and so stays apart
            // from the local codes.
            code = ((HttpException) e).code();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            code = CODE_TIMEOUT;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            code = CODE_PARSE;
        } else if (e instanceof IOException) {
            code = CODE_NETWORK;
        } else {
            code = CODE_UNKNOWN;
        }
        String msg = e.getMessage();
        onFail(new ErrorThrowable(code, msg != null ? msg : "NetWorkBusy."));
    }

    @Override
    public void onCompleted() {
    }
}
