package fj

import adapter.Adapter

/**
 * The app's adapter for the cloud-game SDK; the SDK asks nothing of it yet.
 */
class ZennoRioAdapter : Adapter
