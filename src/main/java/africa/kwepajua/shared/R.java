package africa.kwepajua.shared;

public final class R {

    private R() {}
}
