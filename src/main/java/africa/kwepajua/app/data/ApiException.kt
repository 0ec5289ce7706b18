package africa.kwepajua.app.data

/** Every failure of an ApiClient call, with the server's message or the network error's. */
class ApiException(message: String) : Exception(message)
