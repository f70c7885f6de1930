/*
 * An empty class; it declares no constants or members.
 */
package privilege;

public class PrivilegeCardConstants {
}
