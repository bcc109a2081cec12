package app.model

/** State of the record button. Callers test ordinals: 0 records, 2 removes. */
enum class RecordingState {
    Add,
    Adding,
    Remove,
    Removing,
    UnavailableForRecording,
}
