#!/bin/bash
# Part of the music server stand-in: month.sh <sample catalogue> <dest> <yyyyMM>
# copies the sample catalogue and spreads its days, in turn, over every day of that month
# (day, did, sid and file names follow the new date).
set -e
src=$1 dst=$2 ym=$3
mkdir -p "$dst" && cp -r "$src"/. "$dst"
rm -f "$dst"/days/* "$dst"/songs/* "$dst"/feedback.txt
samples=($(ls "$src/days" | sed 's/\.json$//'))
last=$(date -d "${ym}01 +1 month -1 day" +%d)
for d in $(seq -w 1 "$last"); do
	s=${samples[$(( (10#$d - 1) % ${#samples[@]} ))]} day=$ym$d
	sed "s/$s/$day/g" "$src/days/$s.json" > "$dst/days/$day.json"
	sed "s/$s/$day/g" "$src/songs/$s.json" > "$dst/songs/$day.json"
	cp "$src/files/bg/$s.jpg" "$dst/files/bg/$day.jpg"
	cp "$src/files/pic/$s.png" "$dst/files/pic/$day.png"
done
