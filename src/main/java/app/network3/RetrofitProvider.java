/*
 * Builds Retrofit instances that share one base URL and one pair of body converters, differing
 * only in call adapter and HTTP client. The coroutine and RxJava3 builders each create a fresh
 * Retrofit on every call. Their boolean argument picks between the client with Basic auth and the
 * one without. The nested factory interface yields a provider for a given base URL.
 */
package app.network3;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitProvider {
   /**
    * Used when a builder is asked for Basic auth; the other client serves every other build.
    */
   public final OkHttpClient httpClientWithBasicAuth;
   public final OkHttpClient httpClientWithoutBasicAuth;
   public final ScalarsConverterFactory scalarsConverterFactory;
   public final MoshiConverterFactory moshiConverterFactory;
   public final CallAdapter.Factory rxJava3CallAdapterFactory;
   public final CallAdapter.Factory coroutineCallAdapterFactory;
   /**
    * Retrofit's builder rejects a base URL that does not parse as HTTP or HTTPS, and one whose
    * path does not end in a slash.
    */
   public final String baseUrl;

   public RetrofitProvider(OkHttpClient httpClientWithBasicAuth, OkHttpClient httpClientWithoutBasicAuth, ScalarsConverterFactory scalarsConverterFactory, MoshiConverterFactory moshiConverterFactory, CallAdapter.Factory rxJava3CallAdapterFactory, CallAdapter.Factory coroutineCallAdapterFactory, String baseUrl) {
      Intrinsics.checkNotNullParameter(httpClientWithBasicAuth, "httpClientWithBasicAuth");
      Intrinsics.checkNotNullParameter(httpClientWithoutBasicAuth, "httpClientWithoutBasicAuth");
      Intrinsics.checkNotNullParameter(scalarsConverterFactory, "scalarsConverterFactory");
      Intrinsics.checkNotNullParameter(moshiConverterFactory, "moshiConverterFactory");
      Intrinsics.checkNotNullParameter(rxJava3CallAdapterFactory, "rxJava3CallAdapterFactory");
      Intrinsics.checkNotNullParameter(coroutineCallAdapterFactory, "coroutineCallAdapterFactory");
      Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
      this.httpClientWithBasicAuth = httpClientWithBasicAuth;
      this.httpClientWithoutBasicAuth = httpClientWithoutBasicAuth;
      this.scalarsConverterFactory = scalarsConverterFactory;
      this.moshiConverterFactory = moshiConverterFactory;
      this.rxJava3CallAdapterFactory = rxJava3CallAdapterFactory;
      this.coroutineCallAdapterFactory = coroutineCallAdapterFactory;
      this.baseUrl = baseUrl;
   }

   public final Retrofit buildCoroutineRetrofit(boolean withBasicAuth) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(this.baseUrl);
      // Converters are tried in the order added, so the scalars factory claims String and
      // primitive bodies before Moshi takes the rest as JSON.
      builder.addConverterFactory(this.scalarsConverterFactory);
      builder.addConverterFactory(this.moshiConverterFactory);
      CallAdapter.Factory factory = this.coroutineCallAdapterFactory;
      // The builder's own modifiable list is changed directly, which has the same effect as adding
      // the factory through the builder.
      java.util.List callAdapterFactories = builder.callAdapterFactories();
      Objects.requireNonNull(factory, "factory == null");
      callAdapterFactories.add(factory);

      OkHttpClient client;
      if (withBasicAuth) {
         client = this.httpClientWithBasicAuth;
      } else {
         client = this.httpClientWithoutBasicAuth;
      }

      Objects.requireNonNull(client, "client == null");
      builder.callFactory(client);
      return builder.build();
   }

   public final Retrofit buildRxJava3Retrofit(boolean withBasicAuth) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(this.baseUrl);
      builder.addConverterFactory(this.scalarsConverterFactory);
      builder.addConverterFactory(this.moshiConverterFactory);
      // Same assembly as the coroutine builder, with the RxJava3 adapter in place of the coroutine
      // one.
      CallAdapter.Factory factory = this.rxJava3CallAdapterFactory;
      java.util.List callAdapterFactories = builder.callAdapterFactories();
      Objects.requireNonNull(factory, "factory == null");
      callAdapterFactories.add(factory);

      OkHttpClient client;
      if (withBasicAuth) {
         client = this.httpClientWithBasicAuth;
      } else {
         client = this.httpClientWithoutBasicAuth;
      }

      Objects.requireNonNull(client, "client == null");
      builder.callFactory(client);
      return builder.build();
   }

   /**
    * Produces a provider for one base URL, so different hosts can get their own Retrofit
    * instances.
    */
   public interface RetrofitProviderFactory {
      RetrofitProvider create(String baseUrl);
   }
}
