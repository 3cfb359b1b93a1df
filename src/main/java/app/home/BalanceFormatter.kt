package app.home

/** The bill-payment pager's name for the balance label's update. */
typealias BalanceFormatter = app.selvira.SaldoUpdateHandler
