/*
 * Builds ExtendMeasureHolterViewModel instances for Dagger from seven providers: context,
 * vital-sign repository, user auth, health-log service, Bluetooth service, a Socket.IO client
 * socket and the peripheral service. The constructor just keeps the providers. get() resolves all
 * seven on each call, in the view model's constructor order, and passes them to newInstance.
 * create() is a static alias for the constructor, while newInstance() accepts ready values and
 * bypasses the providers.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class ExtendMeasureHolterViewModel_Factory implements Factory<ExtendMeasureHolterViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BluService> bleRepositoryProvider;

  /**
   * Socket comes from the io.socket client library. Whether each view model gets its own socket or
   * a shared one is decided by how this provider is bound, not here.
   */
  private final Provider<Socket> mSocketProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  public ExtendMeasureHolterViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider, Provider<Socket> mSocketProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.mSocketProvider = mSocketProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  /**
   * Builds a new view model on every call, fetching each dependency again from its provider, left
   * to right. A provider that throws stops construction before the remaining ones are asked.
   */
  @Override
  public ExtendMeasureHolterViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bleRepositoryProvider.get(), mSocketProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Stores the given providers without any null check. A null provider throws only when get()
   * later calls it.
   */
  public static ExtendMeasureHolterViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider, Provider<Socket> mSocketProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new ExtendMeasureHolterViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bleRepositoryProvider, mSocketProvider, peripheralServiceProvider);
  }

  /**
   * Forwards all seven values, in the same order and unchanged, to the view model's constructor.
   */
  public static ExtendMeasureHolterViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth,
      HealthLogService healthLogService, BluService bleRepository, Socket mSocket,
      PeripheralService peripheralService) {
    return new ExtendMeasureHolterViewModel(context, repository, userAuth, healthLogService, bleRepository, mSocket, peripheralService);
  }
}
