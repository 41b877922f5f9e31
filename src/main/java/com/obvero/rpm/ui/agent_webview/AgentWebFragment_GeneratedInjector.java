/*
 * Declares the injection entry point, installed in the fragment component, through which an
 * AgentWebFragment's fields are injected.
 */
package com.obvero.rpm.ui.agent_webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AgentWebFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AgentWebFragment_GeneratedInjector {
  void injectAgentWebFragment(AgentWebFragment agentWebFragment);
}
