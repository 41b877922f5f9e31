/*
 * Exposes ViewModelModule's bindings to dagger by including it, and declares no bindings itself.
 */
package com.obvero.rpm.di;

@dagger.Module(includes = ViewModelModule.class)
public final class HiltWrapper_ViewModelModule {
}
