package app.login.continuations
