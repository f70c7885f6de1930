package fj

import logging.Logger

/**
 * The app's logger for the cloud-game SDK; the SDK writes through Logger2.
 */
class ZennoRioLogger : Logger
