package app.network;

import com.google.gson.Gson;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.http.RequestInterceptor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService over OkHttp (with RequestInterceptor) and runs its calls on an I/O thread,
 * delivering the answers on the main thread.
 */
public class HttpClient {
    public static final String DEFAULT_HOST = "https://api-test.example/";

    private static volatile HttpClient instance;

    private final Gson gson = new Gson();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new RequestInterceptor())
            .build();

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * The API host setting: the system property api.host (e.g. "http://127.0.0.1:8080"), or null
     * when it is unset. Read on every use, so it may be set after start-up.
     */
    public static String apiHost() {
        return System.getProperty("api.host");
    }

    /**
     * The Retrofit base URL: the root of api.host, else the host the code names.
     */
    public static String baseUrl() {
        String host = apiHost();
        return host == null ? DEFAULT_HOST : HttpUrl.get(host).resolve("/").toString();
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T createApi(Class<T> service) {
        return create(service);
    }

    /**
     * Subscribes on an I/O thread and observes on the main thread. The Observable is taken as any
     * element type because some callers hand a raw Observable<BaseResultBean> to a typed observer.
     */
    @SuppressWarnings("unchecked")
    public <T> void execute(Observable<?> observable, Observer<T> observer) {
        Type type = observer.getClass().getGenericSuperclass();
        Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        observable.map(item -> (T) retype(item, element))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public <T> void subscribe(Observable<?> observable, Observer<T> observer) {
        execute(observable, observer);
    }

    public <T> void request(Observable<?> observable, Observer<T> observer) {
        execute(observable, observer);
    }

    public <T> void enqueue(Observable<?> observable, Observer<T> observer) {
        execute(observable, observer);
    }

    /**
     * A raw BaseResultBean (sendVideoLooked, reportVideoLooked) holds its data as a map; an
     * observer that reads BaseResultBean<X> gets it re-read as that type.
     */
    private Object retype(Object item, Type element) {
        if (element instanceof ParameterizedType && ((ParameterizedType) element).getRawType() == BaseResultBean.class
                && item instanceof BaseResultBean && ((BaseResultBean) item).getData() instanceof Map) {
            return gson.fromJson(gson.toJsonTree(item), element);
        }
        return item;
    }
}
