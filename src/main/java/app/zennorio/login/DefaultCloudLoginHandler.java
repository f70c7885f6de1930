/*
 * Implements CloudLoginHandler without declaring or overriding any member of its own.
 */
package app.zennorio.login;

import loginhandler.CloudLoginHandler;

public class DefaultCloudLoginHandler implements CloudLoginHandler {


}
