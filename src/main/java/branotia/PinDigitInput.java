package branotia;

/** Digit-by-digit PIN entry. */
public final class PinDigitInput {
    private PinDigitInput() {
    }

    /** Told of each field's digit (position 1-4, (char) 0 when cleared); lastField for the fourth. */
    public interface PinDigitListener {
        void onDigitEntered(int position, char digit, boolean lastField);
    }
}
