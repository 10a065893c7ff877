/*
 * Registration entry point for items; register() has an empty body, so calling it registers
 * nothing.
 */
package net.belrevik.ntmrba.registry;

//Empty atm
public class ModItems {

    public static void register(){
    }

}
