/*
 * Builds and caches two Retrofit instances and hands out service proxies bound to them. The main
 * instance, built once on first use by retrofit(), parses JSON with a Gson that swaps in the
 * lenient number and boolean adapters declared here plus GoodsModelSerializer, and it uses the
 * client from OkHttpManager. The second, built by imageRetrofit() against APIsV2.Similar, uses a
 * plain Gson and its own client carrying the logging, server and Chuck interceptors. Each create
 * method returns a new proxy, but all proxies of one kind share the cached Retrofit and its
 * client.
 */
package com.drareza.bdt.api.v2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.api.serviceV2.AuthService;
import com.drareza.bdt.api.serviceV2.BookingService;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.serviceV2.ErrandsService;
import com.drareza.bdt.api.serviceV2.LifeService;
import com.drareza.bdt.api.serviceV2.NewsService;
import com.drareza.bdt.api.serviceV2.OrdersService;
import com.drareza.bdt.api.serviceV2.PurchasingService;
import com.drareza.bdt.api.serviceV2.SelfPickService;
import com.drareza.bdt.api.serviceV2.StudyService;
import com.drareza.bdt.api.serviceV2.TakeOutServiceV2;
import com.drareza.bdt.api.serviceV2.UserService;
import com.drareza.bdt.model.purchasing.GoodsModel;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIServiceV2 {
    /**
     * Both stay null until the first call to their synchronized builder; after that each is reused
     * and never reset here.
     */
    private static Retrofit retrofit, imageRetrofit;

    /**
     * Reads JSON longs leniently: null becomes 0 instead of a null Long, an empty string becomes
     * 0, and a numeric string such as "42" becomes 42. A string like "4.2" makes Long.parseLong
     * throw NumberFormatException, and a boolean, array or object token raises
     * IllegalStateException.
     */
    public static final TypeAdapter<Long> numberAdapter = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Writes a JSON number, so a value that arrived as the string "42" goes back out
                // as the number 42.
                out.value(value);
            }
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case NULL:
                    in.nextNull();
                    return 0L;
                case NUMBER:
                    return in.nextLong();
                case STRING:
                    String raw = in.nextString();
                    return !TextUtils.isEmpty(raw) ? Long.parseLong(raw) : 0L;
                default:
                    throw new IllegalStateException("Expected STRING or NUMBER but was " + peek);
            }
        }
    };
    /**
     * Maps booleans to and from 1/0: writing true emits the number 1 and false emits 0. Reading
     * accepts true/false literals, numbers and strings, and unlike the numeric adapters a JSON
     * null stays null.
     */
    public static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value ? 1L : 0L);
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return in.nextBoolean();
                case STRING:
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so the
                    // string "1" reads as false.
                    return Boolean.parseBoolean(in.nextString());
                case NUMBER:
                    // Any non-zero int counts as true, so 2 reads as true; nextInt throws
                    // NumberFormatException for a non-integral number such as 0.5.
                    return in.nextInt() != 0;
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }
    };
    /**
     * Reads doubles the way numberAdapter reads longs (null or an empty string gives 0), but
     * writes them as JSON strings rather than numbers.
     */
    public static final TypeAdapter<Double> doubleAdapter = new TypeAdapter<Double>() {
        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // BigDecimal.valueOf uses the shortest decimal form of the double, so 0.1 is
                // written as "0.1". NaN or infinity throw NumberFormatException here.
                BigDecimal decimal = BigDecimal.valueOf(value);
                // toPlainString avoids exponent notation, so 1.0E20 goes out as the quoted string
                // "100000000000000000000".
                out.value(decimal.toPlainString());
            }
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case NULL:
                    in.nextNull();
                    return 0d;
                case NUMBER:
                    return in.nextDouble();
                case STRING:
                    String raw = in.nextString();
                    return !TextUtils.isEmpty(raw) ? Double.parseDouble(raw) : 0d;
                default:
                    throw new IllegalStateException("Expected STRING or NUMBER but was " + peek);
            }
        }
    };
    /**
     * Reads with the same lenient rules as doubleAdapter, but writes values as plain JSON numbers.
     */
    public static final TypeAdapter<Float> floatAdapter = new TypeAdapter<Float>() {
        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Float read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case NULL:
                    in.nextNull();
                    return 0f;
                case NUMBER:
                    // The number is parsed at double precision and then narrowed, so 0.1 becomes
                    // the nearest float, about 0.100000001.
                    return (float) in.nextDouble();
                case STRING:
                    String raw = in.nextString();
                    return !TextUtils.isEmpty(raw) ? Float.parseFloat(raw) : 0f;
                default:
                    throw new IllegalStateException("Expected STRING or NUMBER but was " + peek);
            }
        }
    };

    /**
     * Lazily builds the shared Retrofit; synchronized so two threads making the first call cannot
     * both build one.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {

            // Each adapter is registered for both the boxed and the primitive type because Gson
            // matches adapters by exact type, so a long field and a Long field both get the
            // lenient rules. Int and Integer fields have no adapter here and keep Gson's defaults.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .registerTypeAdapter(Boolean.class, booleanAdapter)
                    .registerTypeAdapter(Boolean.TYPE, booleanAdapter)
                    .registerTypeAdapter(Long.TYPE, numberAdapter)
                    .registerTypeAdapter(Long.class, numberAdapter)
                    .registerTypeAdapter(Double.class, doubleAdapter)
                    .registerTypeAdapter(Double.TYPE, doubleAdapter)
                    .registerTypeAdapter(Float.class, floatAdapter)
                    .registerTypeAdapter(Float.TYPE, floatAdapter)
                    .registerTypeAdapter(GoodsModel.class, new GoodsModelSerializer())
                    .create();

            // Relative paths from APIsV2 start with "/", so they resolve against the host root of
            // BaseURLV2.
            retrofit = new Retrofit.Builder()
                    .baseUrl(APIsV2.BaseURLV2)
                    .client(OkHttpManager.getInstance())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    /**
     * Shared logging interceptor that writes each line at error priority under the tag "retrofit".
     * Its level stays at the library default of NONE until imageRetrofit() sets BODY, and because
     * the instance is static that level then applies wherever it is added.
     */
    public static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("retrofit", message);
        }
    });

    /**
     * Builds the second Retrofit once, for calls to the APIsV2.Similar host.
     */
    private static synchronized Retrofit imageRetrofit() {
        if (imageRetrofit == null) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // None of the adapters above are registered here, so nulls and string-encoded numbers
            // in these responses are not turned into 0 or parsed leniently.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

            // Read and connect timeouts are 16 seconds each; interceptors run in the order added,
            // so the logging interceptor sees each request before the server interceptor and Chuck
            // do.
            imageRetrofit = new Retrofit.Builder()
                    .baseUrl(APIsV2.Similar)
                    .client(new OkHttpClient.Builder()
                            .readTimeout(16000, TimeUnit.MILLISECONDS)
                            .connectTimeout(16000, TimeUnit.MILLISECONDS)
                            .addInterceptor(interceptor)
                            .addInterceptor(OkHttpManager.serverInterceptor())
                            .addInterceptor(new ChuckInterceptor(BDTApplication.getAppContext()))
                            .build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return imageRetrofit;
    }

    /**
     * Each create method below builds a new proxy from the cached Retrofit, and the first call of
     * either kind triggers the lazy build.
     */
    public static TakeOutServiceV2 createTakeOutServiceV2() {
        return retrofit().create(TakeOutServiceV2.class);
    }

    public static UserService createUserService() {
        return retrofit().create(UserService.class);
    }

    public static AuthService createAuthService() {
        return retrofit().create(AuthService.class);
    }

    public static CommonService createCommonService() {
        return retrofit().create(CommonService.class);
    }

    public static SelfPickService createSelfPickService() {
        return retrofit().create(SelfPickService.class);
    }

    /**
     * Returns the same CommonService interface but bound to imageRetrofit, so its methods resolve
     * against the Similar host and skip the custom adapters.
     */
    public static CommonService createSimilarService() {
        return imageRetrofit().create(CommonService.class);
    }

    public static PurchasingService createPurchasingService() {
        return retrofit().create(PurchasingService.class);
    }

    public static StudyService createStudyService() {
        return retrofit().create(StudyService.class);
    }

    public static ErrandsService createErrandsService() {
        return retrofit().create(ErrandsService.class);
    }

    public static NewsService createNewsService() {
        return retrofit().create(NewsService.class);
    }

    public static LifeService createLifeService() {
        return retrofit().create(LifeService.class);
    }

    public static BookingService createBookingService() {
        return retrofit().create(BookingService.class);
    }

    public static OrdersService createOrdersService() {
        return retrofit().create(OrdersService.class);
    }
}
