/*
 * Decides whether an API code may run in the player's current state by reflecting over this
 * class's own int fields. A field whose value equals the API code supplies, through its runtime
 * Permit annotation, the main-state codes in which that API is allowed. isAllowed and isAllowedFor
 * both read the current state and delegate to the same check.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

public class TVKPlayerStateStrategy {

    // finds the declared int field equal to apiState and checks quoteState against its @Permit values
    private static boolean isValidForState(int apiState, int quoteState) {
        Class stateStrategyClass;
        try {
            // Class.forName with the class's own name yields the same Class object as
            // TVKPlayerStateStrategy.class.
            stateStrategyClass = Class.forName(TVKPlayerStateStrategy.class.getName());
            Field[] fields = stateStrategyClass.getDeclaredFields();
            for (Field field : fields) {
                // The primitive int type prints as "int", while Integer fields print as "class
                // java.lang.Integer" and are therefore skipped.
                if (field.getType().toString().equals("int")) {
                    field.setAccessible(true);
                    // For a static field the Class argument is ignored. A non-static int field
                    // would throw IllegalArgumentException, which is caught below and gives false.
                    if (apiState == field.getInt(stateStrategyClass)) {
                        Permit permit = field.getAnnotation(Permit.class);
                        // A matching field without Permit ends the search with false. A Permit
                        // that lacks the state instead lets the loop go on to later fields with
                        // the same value.
                        if (permit == null) {
                            return false;
                        }
                        for (int state : permit.values()) {
                            if (quoteState == state) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAllowed(int apiState, TVKPlayerState state) {
        return isValidForState(apiState, state.getCurrentState());
    }

    public static boolean isAllowedFor(int apiState, TVKPlayerState state) {
        int quoteState = state.getCurrentState();
        return isValidForState(apiState, quoteState);
    }


    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    @interface Permit {
        // The default lists only 0, which no code in TVKPlayerState's name table uses.
        int[] values() default {0};
    }

    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Callback {
    }

    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface API {
    }

}
