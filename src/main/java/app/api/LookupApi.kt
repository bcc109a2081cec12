package app.api

/**
 * Middleware ("Mw"): registered in the app module, called by no one.
 */
interface LookupApi
