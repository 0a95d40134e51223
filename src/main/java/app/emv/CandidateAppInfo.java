package app.emv;

public class CandidateAppInfo {
}
