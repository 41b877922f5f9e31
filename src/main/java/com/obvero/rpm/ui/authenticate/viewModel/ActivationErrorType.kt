/*
 * Maps each activation error constant to its string code. The last constant uses
 * "unexpected-error" instead of a numbered code.
 */
package com.obvero.rpm.ui.authenticate.viewModel

enum class ActivationErrorType(val value: String) {
    AuthN000("authN-000"),
    AuthN001("authN-001"),
    AuthN002("authN-002"),
    AuthN003("authN-003"),
    AuthN004("authN-004"),
    AuthN005("unexpected-error"),
}
