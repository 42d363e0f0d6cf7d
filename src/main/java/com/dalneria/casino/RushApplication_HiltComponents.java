/*
 * Declares the Hilt component hierarchy for the application as abstract classes, each implementing
 * the injector and entry-point interfaces its scope must serve. SingletonC hands out builders for
 * the service and activity-retained components. ActivityRetainedC builds ActivityC, which in turn
 * builds fragment, view and view model components, and FragmentC builds ViewWithFragmentC. Each
 * nested Builder lists the inputs its scope takes before build, such as the activity, fragment,
 * view or service instance. The BuilderModule interfaces at the end bind each concrete Builder to
 * the generic Hilt builder type.
 */
package com.dalneria.casino;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics2.WidgetEvents;
import configusecases.CageAbbreviationUseCase;
import com.cyroro.velvetec.presentation.VelveTecService;
import com.dalneria.component.BonusButton;
import com.dalneria.component.BonusButton_GeneratedInjector;
import com.dalneria.component.CashierButton;
import com.dalneria.component.CashierButton_GeneratedInjector;
import com.dalneria.di.WidgetEntryPoint;
import com.dalneria.error.presentation.ErrorFragment;
import com.dalneria.error.presentation.ErrorFragment_GeneratedInjector;
import com.dalneria.presentation.common.WebViewBottomSheet;
import com.dalneria.presentation.common.WebViewBottomSheet_GeneratedInjector;
import com.dalneria.selectcage.presentation.SelectCageFragment;
import com.dalneria.selectcage.presentation.SelectCageFragment_GeneratedInjector;
import com.dalneria.service.keepalive.KeepAliveService;
import com.dalneria.service.keepalive.KeepAliveService_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import velvetec.service.VelveTecInjector;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class RushApplication_HiltComponents {

    /**
     * Private so the outer class is never instantiated; it only groups the component types.
     */
    private RushApplication_HiltComponents() {
    }

    /**
     * View model scope, started from ActivityC.getViewModelComponentBuilder with a
     * ViewModelLifecycle and a SavedStateHandle, so view models created here can receive their
     * saved state.
     */
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        public interface Builder extends ViewModelComponentBuilder {

            /**
             * Each setter returns the builder, so both inputs can be chained before build.
             */
            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

            @Override
            ViewModelComponent build();
        }

        /**
         * Keyed by view model class; the Hilt view model factory looks up the matching provider
         * here when a view model is requested.
         */
        @Override
        public abstract Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap();
    }

    /**
     * Activity scope, built from an Activity instance. It injects MainActivity and is the parent
     * from which fragment, view and view model components are started.
     */
    public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, MainActivity_GeneratedInjector, GeneratedComponent {

        public interface Builder extends ActivityComponentBuilder {

            @Override
            ActivityComponentBuilder activity(Activity activity);

            @Override
            ActivityComponent build();
        }

        /**
         * Keys are the view model classes the Hilt factory may create, and the builder below
         * starts the ViewModelC that creates them.
         */
        public abstract Map<Class<?>, Boolean> getViewModelKeys();

        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        /**
         * Supplies the activity's default view model factory; FragmentC declares its own for
         * fragments.
         */
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Fills MainActivity's injected fields from this component's bindings, which include those
         * of the retained and singleton scopes above it.
         */
        @Override
        public abstract void injectMainActivity(MainActivity activity);

        @Override
        public abstract ViewComponentBuilder viewComponentBuilder();
    }

    /**
     * Service scope, built from SingletonC.serviceComponentBuilder. It injects KeepAliveService
     * and VelveTecService and cannot see activity or fragment bindings.
     */
    public static abstract class ServiceC implements ServiceComponent, KeepAliveService_GeneratedInjector, VelveTecInjector, GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {

            /**
             * Takes the Service instance this component is created for; build then returns the
             * component used to inject it.
             */
            @Override
            ServiceComponentBuilder service(Service service);

            @Override
            ServiceComponent build();
        }

        @Override
        public abstract void injectVelveTecService(VelveTecService service);

        @Override
        public abstract void injectKeepAliveService(KeepAliveService service);
    }

    /**
     * View scope for views attached directly to an activity, started from
     * ActivityC.viewComponentBuilder. It injects BonusButton and CashierButton, so those buttons
     * cannot depend on fragment bindings.
     */
    public static abstract class ViewC implements ViewComponent, BonusButton_GeneratedInjector, CashierButton_GeneratedInjector, GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {

            @Override
            ViewComponentBuilder view(View view);

            @Override
            ViewComponent build();
        }

        @Override
        public abstract void injectBonusButton(BonusButton button);

        @Override
        public abstract void injectCashierButton(CashierButton button);
    }

    /**
     * Fragment scope, built from a Fragment instance through ActivityC.fragmentComponentBuilder.
     * It injects HomeFragment, RouteFragment, ErrorFragment, WebViewBottomSheet and
     * SelectCageFragment, so each of these sees activity bindings as well as its own.
     */
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, HomeFragment_GeneratedInjector, RouteFragment_GeneratedInjector, ErrorFragment_GeneratedInjector, WebViewBottomSheet_GeneratedInjector, SelectCageFragment_GeneratedInjector, GeneratedComponent {

        public interface Builder extends FragmentComponentBuilder {

            @Override
            FragmentComponentBuilder fragment(Fragment fragment);

            @Override
            FragmentComponent build();
        }

        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        @Override
        public abstract void injectErrorFragment(ErrorFragment fragment);

        @Override
        public abstract void injectHomeFragment(HomeFragment fragment);

        @Override
        public abstract void injectRouteFragment(RouteFragment fragment);

        @Override
        public abstract void injectSelectCageFragment(SelectCageFragment fragment);

        @Override
        public abstract void injectWebViewBottomSheet(WebViewBottomSheet bottomSheet);
    }

    /**
     * Scope for views created inside a fragment, reached through
     * FragmentC.viewWithFragmentComponentBuilder. It lists no injector interfaces, so it exposes
     * only the base Hilt contract.
     */
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {

            @Override
            ViewWithFragmentComponentBuilder view(View view);

            @Override
            ViewWithFragmentComponent build();
        }
    }

    /**
     * Retained across configuration changes of an activity. It builds ActivityC through
     * activityComponentBuilder and exposes the ActivityRetainedLifecycle, so retained objects can
     * react when the scope ends.
     */
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        public interface Builder extends ActivityRetainedComponentBuilder {

            /**
             * build takes no inputs, so the retained scope holds no reference to a particular
             * activity and can outlive a single activity instance.
             */
            @Override
            ActivityRetainedComponent build();
        }

        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * Application-wide root that injects RushApplication and hands out builders for the service
     * and activity-retained scopes. The widget analytics and cage abbreviation accessors let code
     * outside injection pull those objects from this component.
     */
    public static abstract class SingletonC implements RushApplication_GeneratedInjector, WidgetEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {

        @Override
        public abstract ServiceComponentBuilder serviceComponentBuilder();

        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        @Override
        public abstract WidgetEvents casinoWidgetAnalytics();

        @Override
        public abstract CageAbbreviationUseCase getCageAbbreviationUseCase();

        /**
         * Set read through Hilt's FragmentGetContextFix entry point; its contents decide whether
         * the fragment getContext fix is disabled.
         */
        @Override
        public abstract Set<Boolean> getDisableFragmentGetContextFix();

        @Override
        public abstract void injectRushApplication(RushApplication application);
    }

    /**
     * Each BuilderModule binds one concrete Builder to the generic Hilt builder type, so Hilt's
     * managers, which ask for the generic type, receive the builder for this application's
     * component.
     */
    public interface ViewWithFragmentCBuilderModule {

        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder viewWithFragmentCBuilder);
    }

    public interface FragmentCBuilderModule {

        FragmentComponentBuilder bind(FragmentC.Builder fragmentCBuilder);
    }

    public interface ViewCBuilderModule {

        ViewComponentBuilder bind(ViewC.Builder viewCBuilder);
    }

    public interface ViewModelCBuilderModule {

        ViewModelComponentBuilder bind(ViewModelC.Builder viewModelCBuilder);
    }

    public interface ActivityCBuilderModule {

        ActivityComponentBuilder bind(ActivityC.Builder activityCBuilder);
    }

    public interface ActivityRetainedCBuilderModule {

        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder activityRetainedCBuilder);
    }

    public interface ServiceCBuilderModule {

        ServiceComponentBuilder bind(ServiceC.Builder serviceCBuilder);
    }
}
