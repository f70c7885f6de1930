package app.service;

import app.core.ZennoRioService;

/**
 * Adds nothing to ZennoRioService; ServiceConfig registers it as the default.
 */
public class DefaultServiceImpl implements ZennoRioService{
}
