/*
 * Holds AgentSlot entries keyed by string, and AgentSlot declares no members.
 */
package ad.gdt.agent;

import java.util.HashMap;

public class AgentRegistry {
    public HashMap<String, AgentSlot> slots = new HashMap<>();

    public static class AgentSlot {

    }
}
