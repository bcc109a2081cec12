/*
 * Feeds a two-dimensional TV guide grid from the TvGuideData held in guide. Rows 0 to 2 are fixed
 * header rows for time labels, time background and the current-time marker. From row 3 on, each
 * row is one channel, with cell 0 for the channel card and later cells for its events.
 * getItemViewType maps a row and cell to a view type, and onCreateViewHolder picks the binder for
 * that type. bindProgram finds the binder by holder class and passes it the matching date, channel
 * or event. Setting guide does not redraw the grid; refresh does.
 */
package app.tvguide;

import android.text.format.DateUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import eu.obvano.tv.views.TvGuideRecyclerView;

import internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.model.rows.ChannelCardModel;
import app.model.rows.EventCardModel;
import app.model.rows.TvGuideData;
import app.tv.ui.FragmentListener;

public final class TvGuideAdapter extends TvGuideRecyclerView.Adapter {
    /**
     * Null until a guide is loaded; until then the count and time methods below answer with 0 or
     * null.
     */
    public TvGuideData guide;
    public FragmentListener placeholderHandler;
    public final ItemBinder<ChannelCardModel> channelBinder;
    public final ItemBinder<Date> currentTimeBinder;
    public final ItemBinder<EventCardModel> eventBinder;
    public final ItemBinder<?> nowBinder;
    public final ItemBinder<?> timeBackgroundBinder;
    public final ItemBinder<Date> timeSlotBinder;
    public final FragmentListener eventClickListener;

    public TvGuideAdapter(ChannelBinder channelBinder, CurrentTimeBinder currentTimeBinder, ProgramBinder eventBinder, NowBinder nowBinder, TimeBackgroundBinder timeBackgroundBinder, TimeBinder timeSlotBinder) {
        this.channelBinder = channelBinder;
        this.currentTimeBinder = currentTimeBinder;
        this.eventBinder = eventBinder;
        this.nowBinder = nowBinder;
        this.timeBackgroundBinder = timeBackgroundBinder;
        this.timeSlotBinder = timeSlotBinder;
        // A single listener object is shared by all event holders, and onCreateViewHolder hands it
        // to each event cell.
        this.eventClickListener = new FragmentListener(this, 9);
    }

    @Override
    public final int getItemViewType(int position) {
        final TvGuideRecyclerView.IndexPath indexPath = getIndexPath(position);
        int
                row = indexPath.row
                , item = indexPath.item;

        int type;
        // Example: row 0 cell 0 is type 2 (current time), row 0 cell 4 is type 6 (time slot), any
        // cell in row 1 is 5, row 2 is 4, row 5 cell 0 is 1 (channel) and row 5 cell 2 is 3
        // (event).
        if (row != 0) {
            switch (row) {
                case 1:
                    type = 5;
                    break;
                case 2:
                    type = 4;
                    break;
                default:
                    if (item == 0) type = 1;
                    else type = 3;
                    break;
            }
        } else if (item == 0) type = 2;
        else type = 6;

        return type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.f(parent, "parent");

        final BaseViewHolder holder;

        switch (viewType) {
            case 1:
                holder = channelBinder.createViewHolder(parent);
                break;
            case 2:
                holder = currentTimeBinder.createViewHolder(parent);
                break;
            case 3:
                holder = eventBinder.createViewHolder(parent);
                // Only event cells get a click listener; the other holders keep clickListener
                // null.
                holder.clickListener = eventClickListener;
                break;
            case 4:
                holder = nowBinder.createViewHolder(parent);
                break;
            case 5:
                holder = timeBackgroundBinder.createViewHolder(parent);
                break;
            case 6:
                holder = timeSlotBinder.createViewHolder(parent);
                break;
            default:
                // getItemViewType yields only 1 to 6, so this branch is reached only if the two
                // switches disagree.
                throw new IllegalArgumentException(
                        "Unsupported view type: "
                        + viewType
                );
        }

        return holder;
    }

    /**
     * Returns the event at index end in the list for the channel at index row, keyed by that
     * channel's channelId. A missing guide, channel list, map or list gives null, while an
     * out-of-range row or end throws from List.get.
     */
    public final EventCardModel getProgram(int row, int end) {
        final EventCardModel event;
        if (guide != null) {
            final List<ChannelCardModel> channels = guide.channels;
            if (channels != null) {
                Map<Long, List<EventCardModel>> eventsByChannel = guide.eventsByChannel;
                if (eventsByChannel != null) {
                    List<EventCardModel> events = eventsByChannel.get(channels.get(row).channelId);
                    if (events != null)
                        event = events.get(end);
                    else return null;
                } else return null;
            } else return null;
        } else return null;
        return event;
    }

    /**
     * Same lookup as getProgram, giving the list size, or 0 when any step is missing.
     */
    @Override
    public final int getProgramCount(int row) {
        final Integer programCount;
        if (guide != null) {
            final List<ChannelCardModel> channels = guide.channels;
            if (channels != null) {
                Map<Long, List<EventCardModel>> eventsByChannel = guide.eventsByChannel;
                if (eventsByChannel != null) {
                    List<EventCardModel> events = eventsByChannel.get(channels.get(row).channelId);
                    if (events != null)
                        programCount = events.size();
                    else return 0;
                }
                else return 0;
            } else return 0;
        } else return 0;
        return programCount;
    }

    @Override
    public final int getCellCount(int row) {
        // Row 2 holds the "now" marker, shown only when the guide covers today.
        if (row == 2) {
            final Date midTime = getMidTime();
            // Without a guide the midpoint is null and epoch 0 is checked instead, which is not
            // today, so the row stays empty.
            final boolean result = DateUtils.isToday(midTime != null ? midTime.getTime() : 0L);
            return result ? 1 : 0;
        } else {
            return super.getCellCount(row);
        }
    }

    /**
     * Rebinds every cell after the guide has been replaced.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Returns the midpoint of the guide, computed as end plus half the signed difference. For a
     * 10:00 to 14:00 guide that is 14:00 minus 2 hours, which is 12:00. A new Date is made so that
     * the guide's endTime is not changed.
     */
    public final Date getMidTime() {
        final Date result;
        if (guide != null) {
            result = new Date(guide.endTime.getTime());
            result.setTime(result.getTime() + (guide.startTime.getTime() - guide.endTime.getTime()) / 2);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void bindProgram(RecyclerView.ViewHolder baseVh, int row, int cell) {
        // Each branch tests the holder against one binder's holder class, so the order of the
        // tests decides which binder wins if classes overlap; a holder that matches none is left
        // unbound.
        BaseViewHolder baseHolder = (BaseViewHolder) baseVh;

        //noinspection unchecked
        if (currentTimeBinder.getViewHolderClass().isInstance(baseHolder)) {
            Date t = getMidTime();
            Intrinsics.checkNotNull(t);
            //noinspection unchecked
            currentTimeBinder.bind(baseHolder, t);
        } else {
            //noinspection unchecked
            if (channelBinder.getViewHolderClass().isInstance(baseHolder)) {
                TvGuideData data = guide;
                Intrinsics.checkNotNull(data);

                //noinspection unchecked
                channelBinder.bind(baseHolder, data.channels.get(row - 3));
            } else {
                //noinspection unchecked
                if (eventBinder.getViewHolderClass().isInstance(baseHolder)) {
                    // Event cells start at cell 1, after the channel card, so cell 1 shows the
                    // channel's first event.
                    EventCardModel event = getProgram(row - 3, cell - 1);
                    Intrinsics.checkNotNull(event);

                    //noinspection unchecked
                    eventBinder.bind((BaseViewHolder) baseHolder, event);
                } else {
                    //noinspection unchecked
                    if (timeSlotBinder.getViewHolderClass().isInstance(baseHolder)) {
                        // Each time slot column covers 30 minutes.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(getEndTime());
                        // Field 12 is Calendar.MINUTE; with an end time of 14:00, cell 1 gets
                        // 14:00 and cell 3 gets 15:00.
                        calendar.add(12, (cell - 1) * 30);

                        Date result = calendar.getTime();
                        Intrinsics.e(result, "calendar.time");

                        //noinspection unchecked
                        timeSlotBinder.bind(baseHolder, result);
                    }
                }
            }
        }
    }

    @Override
    public final int getRowCount() {
        // Counts channels only; a missing guide or channel list gives 0.
        final int channelsCount;
        if (guide != null) {
            final List<ChannelCardModel> channels = guide.channels;
            if (channels != null) {
                channelsCount = channels.size();
            } else {
                channelsCount = 0;
            }
        } else {
            channelsCount = 0;
        }

        return channelsCount;
    }

    @Override
    public final Pair<Long, Long> getProgramRange(int channelPosX, int programPosY) {
        final EventCardModel event = getProgram(channelPosX, programPosY);
        // Returns the event's start and end in epoch milliseconds, or null when getProgram finds
        // no event.
        return event != null ? new Pair<>(event.eventStart.getTime(), event.eventEnd.getTime()) : null;
    }

    @Override
    public final long getStartTime() {
        // A missing guide or startTime gives 0, the epoch.
        final long time;
        if (guide != null) {
            final Date date = guide.startTime;
            time = date != null ? date.getTime() : 0L;
        } else {
            time = 0L;
        }

        return time;
    }

    @Override
    public final long getEndTime() {
        final long time;
        if (guide != null) {
            final Date date = guide.endTime;
            time = date != null ? date.getTime() : 0L;
        } else {
            time = 0L;
        }

        return time;
    }
}
