package app.binding

/** The loan password page's keypad (PasswordKeypadController.bind). */
typealias CardStatusHelper = api.client.PasswordKeypadController

/** The six-field password input that LoanKeyListener revalidates. */
typealias PasswordInputHelper = api.client.PasswordFieldsController
