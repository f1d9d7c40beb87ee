/*
 * Card and bank payment kinds, each tied to an integer type code. A static block builds maps in
 * both directions so fromType can turn a stored code back into a constant.
 */
package branotia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum PaymentType implements Serializable {
    CREDIT(3),
    DEBIT(2),
    NET_BANKING(1);

    public static final Map<Integer, PaymentType> map = new HashMap<>();
    public static final Map<PaymentType, Integer> mapStr = new HashMap<>();
    public final int type;

    static {
        PaymentType[] constants = PaymentType.values();
        for (PaymentType constant : constants) {
            map.put(constant.type, constant);
            mapStr.put(constant, constant.type);
        }
    }

    PaymentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * For example, 2 gives DEBIT; a code with no constant gives null.
     */
    public static PaymentType fromType(int type) {
        return map.get(type);
    }
}
