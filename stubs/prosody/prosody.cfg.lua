-- Stands in for the app's XMPP server (openfire.example, c2s port 6222 as
-- BusinessApplication.configureXmpp sets): Debian's prosody, started by start.sh.
-- Accounts: prosodyctl --config stubs/prosody/prosody.cfg.lua register <user> openfire.example <password>,
-- or in-band registration (XEP-0077), which is allowed here.

pidfile = "/tmp/prosody-openfire/prosody.pid"
data_path = "/tmp/prosody-openfire/data"
log = { info = "/tmp/prosody-openfire/prosody.log" }
run_as_root = true
prosody_user = "root"
certificates = "/etc/prosody/certs"

interfaces = { "127.0.0.1" }
c2s_ports = { 6222 }

-- mod_openfire_conflict.lua lies beside this file (the folder of this file, as Lua sees it).
plugin_paths = { debug.getinfo(1, "S").source:match("^@(.*)/[^/]*$") }

modules_enabled = {
	"roster"; "saslauth"; "disco"; "ping"; "time"; "version"; "register"; "posix";
	"openfire_conflict";
}
modules_disabled = { "s2s" }

authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
min_seconds_between_registrations = 0

VirtualHost "openfire.example"
