package app.screenrecord;

import androidx.annotation.NonNull;

public class RecordFloatView2 extends RecordFloatView
{
    public RecordFloatView2(@NonNull RecordServiceBase service)
    {
        super(service);
    }
}
