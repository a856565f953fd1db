#!/bin/bash
# Starts the XMPP server stand-in (prosody, VirtualHost openfire.example on 127.0.0.1:6222)
# with the config beside this script; data and log under /tmp/prosody-openfire.
cfg="$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua"
mkdir -p /tmp/prosody-openfire/data
if [ -f /tmp/prosody-openfire/prosody.pid ] && kill -0 "$(cat /tmp/prosody-openfire/prosody.pid)" 2>/dev/null; then
	exit 0
fi
prosody --config "$cfg" -D
i=0
while [ $i -lt 50 ] && ! (echo > /dev/tcp/127.0.0.1/6222) 2>/dev/null; do sleep 0.1; i=$((i + 1)); done
