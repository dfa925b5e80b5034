package app.convert;

import java.util.List;

import app.record.RecordData;

/** Looks up the stored records of the given keys (AdRecordDao is its Room implementation): AdRecordQuery's form. */
public interface AdRecordLookup extends AdRecordQuery {
    List<RecordData> query(List<String> list);
}
