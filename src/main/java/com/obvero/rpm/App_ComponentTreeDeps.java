/*
 * Empty final class with no fields, methods or state.
 */
package com.obvero.rpm;

public final class App_ComponentTreeDeps {
}
