/*
 * Declares the injection entry point, installed in the fragment component, through which an
 * AssetWebViewFragment's fields are injected.
 */
package com.obvero.rpm.ui.asset_webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssetWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AssetWebViewFragment_GeneratedInjector {
  void injectAssetWebViewFragment(AssetWebViewFragment assetWebViewFragment);
}
