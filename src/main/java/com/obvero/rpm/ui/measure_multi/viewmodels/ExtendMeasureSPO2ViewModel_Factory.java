/*
 * Constructs ExtendMeasureSPO2ViewModel objects for Dagger from nine providers. Besides the
 * context, repository, auth, Bluetooth, health-log and peripheral dependencies, they include a
 * CalibSPO2Repository, a FileDataSource and a Socket.IO client socket. The constructor only keeps
 * the providers. Each get() resolves all nine and hands them to newInstance, which calls the view
 * model's constructor. create() is a static shortcut to the constructor.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

import android.content.Context;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class ExtendMeasureSPO2ViewModel_Factory implements Factory<ExtendMeasureSPO2ViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<CalibSPO2Repository> calibSPO2RepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  /**
   * Holds the same BluService type that the other factories here call bleRepositoryProvider. Only
   * the field name differs; what is injected does not change.
   */
  private final Provider<BluService> bluetoothServiceProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  /**
   * FileDataSource is resolved on every get(), so each new view model receives whatever instance
   * this provider returns at that moment.
   */
  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<Socket> mSocketProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  public ExtendMeasureSPO2ViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bluetoothServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<FileDataSource> fileDataSourceProvider, Provider<Socket> mSocketProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.calibSPO2RepositoryProvider = calibSPO2RepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.bluetoothServiceProvider = bluetoothServiceProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.mSocketProvider = mSocketProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  /**
   * Providers are resolved left to right in constructor order: context, repository,
   * CalibSPO2Repository, user auth, Bluetooth service, health log, file source, socket, peripheral
   * service. A provider that throws stops construction before the later ones are asked.
   */
  @Override
  public ExtendMeasureSPO2ViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), calibSPO2RepositoryProvider.get(), userAuthProvider.get(), bluetoothServiceProvider.get(), healthLogServiceProvider.get(), fileDataSourceProvider.get(), mSocketProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Equivalent to the constructor. No provider is checked for null until get() uses it.
   */
  public static ExtendMeasureSPO2ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bluetoothServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<FileDataSource> fileDataSourceProvider, Provider<Socket> mSocketProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new ExtendMeasureSPO2ViewModel_Factory(contextProvider, repositoryProvider, calibSPO2RepositoryProvider, userAuthProvider, bluetoothServiceProvider, healthLogServiceProvider, fileDataSourceProvider, mSocketProvider, peripheralServiceProvider);
  }

  /**
   * Accepts values that are already resolved and forwards them unchanged, so code outside Dagger
   * can build the view model with its own instances.
   */
  public static ExtendMeasureSPO2ViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, CalibSPO2Repository calibSPO2Repository,
      UserAuth userAuth, BluService bluetoothService, HealthLogService healthLogService,
      FileDataSource fileDataSource, Socket mSocket, PeripheralService peripheralService) {
    return new ExtendMeasureSPO2ViewModel(context, repository, calibSPO2Repository, userAuth, bluetoothService, healthLogService, fileDataSource, mSocket, peripheralService);
  }
}
